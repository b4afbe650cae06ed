/*
 * Empty class with no fields, so an instance carries only its type.
 */
package com.mirinor.event.pai;

public class PaiFriendRefreshEvent {
}
