/*
 * Has no fields or methods; an instance carries only its type.
 */
package com.mirinor.event;

public class LoginEaseEvent {
}
