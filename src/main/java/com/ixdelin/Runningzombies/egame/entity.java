/*
 * Holds a product's name and price as text, built by myCom.putMap from semicolon-separated
 * settings. All members are protected, so only this package and subclasses can create or read it.
 */
package com.ixdelin.Runningzombies.egame;

public class entity {
	private String goodNames;
	private String otherPrice;
	private String admPrices;
	private String ltPaycode;
	private String guPrices;
	private String ydPaycode;
	private String umengPrices;
	private String ues;
	
	
	protected entity(){
		
	}
	
	/**
	 * Both values are stored as given, nulls included; putMap passes one name and one price per
	 * pay ID.
	 */
	protected entity(String goodNames , String otherPrice){
		this.goodNames = goodNames;
		this.otherPrice = otherPrice;
	}
	
	protected String getGoodNames() {
		return goodNames;
	}
	protected void setGoodNames(String goodNames) {
		this.goodNames = goodNames;
	}
	protected String getOtherPrice() {
		return otherPrice;
	}
	protected void setOtherPrice(String otherPrice) {
		this.otherPrice = otherPrice;
	}
	
	
}
