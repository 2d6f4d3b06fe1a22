/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.calmenex.duoji.adapter;

public class IndictorAdapter {
}
