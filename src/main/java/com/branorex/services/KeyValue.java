/*
 * Holds a public string key and string value as a simple pair.
 */
package com.branorex.services;

public class KeyValue
{
		public String key;
		public String value;
}
