/*
 * Holds a single private address string and declares no other members.
 */
package com.calmenex.duoji.eventBus;

public class ChoiseAddressModel {
    private String address;
}
