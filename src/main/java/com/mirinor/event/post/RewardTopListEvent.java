/*
 * Stateless class with no members, so only its type is meaningful.
 */
package com.mirinor.event.post;

public class RewardTopListEvent {
}
