/*
 * Carries one now-showing record of a theatre as nine plain strings with snake_case names. Every
 * field is package-private, and each setter stores its argument unchanged, null included.
 */
package com.tr.galtebex.DAO;

public class NowShowingDao {

	/**
	 * Unlike MovieFoundDao there is no link field, so a booking link can't travel in this type;
	 * description and parent_name exist only here.
	 */
	String theatre_name,location,movie_name,description,parent_name,block_name,show_time,movie_image,phone;

	public String getTheatre_name() {
		return theatre_name;
	}

	public void setTheatre_name(String theatre_name) {
		this.theatre_name = theatre_name;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getMovie_name() {
		return movie_name;
	}

	public void setMovie_name(String movie_name) {
		this.movie_name = movie_name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setParent_name(String parent_name) {
		this.parent_name = parent_name;
	}

	public String getBlock_name() {
		return block_name;
	}

	public void setBlock_name(String block_name) {
		this.block_name = block_name;
	}

	public String getShow_time() {
		return show_time;
	}

	public void setShow_time(String show_time) {
		this.show_time = show_time;
	}

	public String getMovie_image() {
		return movie_image;
	}

	public void setMovie_image(String movie_image) {
		this.movie_image = movie_image;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
