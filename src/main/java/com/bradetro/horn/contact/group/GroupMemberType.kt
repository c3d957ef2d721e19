package com.bradetro.horn.contact.group

/**
 * What the member picker is opened for: members for a new group chat, or members added to an
 * existing group.
 */
enum class GroupMemberType {
    GROUP_CHAT, ADD_MEMBER
}
