package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.other;

/**
 * Implement this interface do display text in bubble
 * pass the text that should be display when calling getTextToShowInBubble()
 */
public interface Krishna_BubbleTextGetter {
    /**
     * Returns the text shown in the bubble for position pos.
     */
    public String getTextToShowInBubble(int pos);
}
