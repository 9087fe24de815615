/*
 * Declares an empty class with no fields or methods.
 */
package com.lannobex.in;

public class downloaddetail 
{
}
