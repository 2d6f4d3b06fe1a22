package com.calmenex.duoji.adapter;

/**
 * Former adapter of the message list. MessageFragment declares a field of this type but fills
 * its list through an SpBaseAdapter, so no member is used.
 */
public class MessageAdapter {
}
