/*
 * Declares an empty class with no fields or methods; instances carry no data.
 */
package com.calmenex.duoji.entity;

public class HomeAppActionBean {
}
