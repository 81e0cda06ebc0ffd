/*
 * Builds static lookup tables from semicolon-separated values read through PhoneUtils.getStrValue.
 * putMap splits four settings, stores the first three product names under keys "1" to "3", and
 * maps each pay ID to an entity of name and price by position. The maps are static and created
 * lazily, so repeated putMap calls add to or overwrite the same tables; companyNameMap is created
 * but not filled here.
 */
package com.ixdelin.Runningzombies.egame;

import android.content.Context;
import android.util.Log;

import com.gugame.gusdk.PhoneUtils;

import java.util.HashMap;

public class myCom {

	protected static HashMap<String, entity> OurMap;

	protected static HashMap<String, String> productNameMap;

	protected static HashMap<String, String> companyNameMap;

	protected static void putMap( Context context){
		// getValue returns null for a missing or empty setting, and split on that null throws
		// here.
		String[] allGoodsFlag = getValue(context, "payId").split(";");
		String[] allGoodsName= getValue(context, "goodsName").split(";");
		String[] myproductName = getValue(context, "productName").split(";");
		String[] otherPrice = getValue(context, "otherPrice").split(";");

		if (OurMap == null) {
			OurMap = new HashMap<String, entity>();
		}
		if (productNameMap == null) {
			productNameMap = new HashMap<String, String>();
		}
		if (companyNameMap == null) {
			companyNameMap = new HashMap<String, String>();
		}
		// productName must have at least three parts, or the indexing throws.
		productNameMap.put("1", myproductName[0]);
		productNameMap.put("2", myproductName[1]);
		productNameMap.put("3", myproductName[2]);
		// Entries pair up by index, e.g. payId "a;b" and goodsName "X;Y" give a to X and b to Y;
		// goodsName and otherPrice need at least as many parts as payId.
		for (int i = 0; i < allGoodsFlag.length; i++) {
			OurMap.put(allGoodsFlag[i], new entity(allGoodsName[i], otherPrice[i]));
		}
	}

	/**
	 * Turns an empty string into null so callers only need a null test.
	 */
	protected static String fanhui(String value) {
		if (value == null || value.equals("")) {
			Log.i("jill", "GuDaWord value Name is null");
			value = null;

		}

		return value;
	}

	protected static String getValue(Context context, String key) {
		String value = fanhui(PhoneUtils.getStrValue(context, key));
		// Repeats the check fanhui already made, so value here is either null or non-empty.
		if (value == null || value.equals("")) {
			value = null;
		}
		return value;
	}

}
