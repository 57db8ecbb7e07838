/*
 * Holds six String values, each null until its setter is called, and exposes them through plain
 * getters and setters with no checks or conversion.
 */
package com.minenor.EverGreen;

public class Postrqmt {
	
	/**
	 * The fields are package-private, so code in the same package can also read or write them
	 * without the accessors.
	 */
	String idc = null;
	String dt = null;
	String com = null;
	String mo = null;
	String amt = null;
	String sts = null;
	
	public String getIdc() {
		return idc;
	}
	public void setIdc(String idc) {
		this.idc = idc;
	}
	public String getDt() {
		return dt;
	}
	public void setDt(String dt) {
		this.dt = dt;
	}
	public String getCom() {
		return com;
	}
	public void setCom(String com) {
		this.com = com;
	}
	public String getMo() {
		return mo;
	}
	public void setMo(String mo) {
		this.mo = mo;
	}
	public String getAmt() {
		return amt;
	}
	public void setAmt(String amt) {
		this.amt = amt;
	}
	public String getSts() {
		return sts;
	}
	public void setSts(String sts) {
		this.sts = sts;
	}
}
