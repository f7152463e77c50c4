/*
 * Carries one upcoming-movie entry as plain strings. Fragment_UpComing fills it through the
 * setters, one instance per JSON entry, and hands it to the list adapter, which reads it back
 * through the getters.
 */
package com.tr.galtebex.DAO;

public class UpComingDao {
	
	/**
	 * The fields have package access and no initial values, so each stays null until its setter
	 * runs; the parsing code stores the theatre name in child_name.
	 */
	String location,movie_name,child_name,phone,movieimage,movie_id;

	public String getMovie_id() {
		return movie_id;
	}

	public void setMovie_id(String movie_id) {
		this.movie_id = movie_id;
	}

	public String getChild_name() {
		return child_name;
	}

	public String getMovieimage() {
		return movieimage;
	}

	public void setMovieimage(String movieimage) {
		this.movieimage = movieimage;
	}

	public void setChild_name(String child_name) {
		this.child_name = child_name;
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

	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
		
}
