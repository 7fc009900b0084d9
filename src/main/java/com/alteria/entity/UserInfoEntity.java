/*
 * Holds one user's name, picture address, area and remark, all set once by the constructor;
 * imageurl has no getter and is read as a public field.
 */
package com.alteria.entity;

public class UserInfoEntity {
	private String username;
	public String imageurl;
	private String area;
	private String remark;

	public UserInfoEntity(String username, String imageurl, String area, String remark) {
		this.username = username;
		this.imageurl = imageurl;
		this.area = area;
		this.remark = remark;
	}

	public String getUsername() {
		return username;
	}

	public String getArea() {
		return area;
	}

	public String getRemark() {
		return remark;
	}
}
