/*
 * Empty class with nothing to read, so only its type carries information.
 */
package com.mirinor.event.reward;

public class RequestGoldLevelEvent {
}
