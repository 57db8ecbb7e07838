/*
 * Holds the service base URL that endpoint names are appended to.
 */
package com.minenor.EverGreen;

public class Stct {
	public static String url="http://recharge-api.example/service/";

}
