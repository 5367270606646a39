/*
 * Plain holder for one chat row. Only hasNewMessage has a setter, so the unread mark can change
 * after the row is built.
 */
package com.tornetix.xinghai.dto;

/** A row of GroupChatAdapter: a group, its last message and whether it has unread ones. */
public class GroupChat {

    private String groupName;
    private String lastMessage;
    private boolean hasNewMessage;

    public String getGroupName() { return groupName; }
    public String getLastMessage() { return lastMessage; }
    public boolean isHasNewMessage() { return hasNewMessage; }
    public void setHasNewMessage(boolean hasNewMessage) { this.hasNewMessage = hasNewMessage; }
}
