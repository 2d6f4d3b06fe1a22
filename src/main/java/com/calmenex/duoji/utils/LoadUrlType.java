/*
 * An empty class that declares no members of its own.
 */
package com.calmenex.duoji.utils;

public class LoadUrlType {

}
