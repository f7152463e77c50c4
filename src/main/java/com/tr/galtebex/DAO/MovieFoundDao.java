/*
 * Holds one showing found by the movie search as plain strings. MainActivity fills one per element
 * of the reply's data array, storing child_name in theatrename, and gives the list to
 * MovieFoundAdapter for its rows.
 */
package com.tr.galtebex.DAO;

public class MovieFoundDao {

	/**
	 * Fields are package-private with no checks. Each setter stores its argument as given, null
	 * included, and each getter returns it unchanged.
	 */
	String theatrename,moviename,location,showtime,theatreblock,movieimage,link,phone;

	public String getTheatrename() {
		return theatrename;
	}

	public void setTheatrename(String theatrename) {
		this.theatrename = theatrename;
	}

	public String getMoviename() {
		return moviename;
	}

	public void setMoviename(String moviename) {
		this.moviename = moviename;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getShowtime() {
		return showtime;
	}

	public void setShowtime(String showtime) {
		this.showtime = showtime;
	}

	public String getTheatreblock() {
		return theatreblock;
	}

	public void setTheatreblock(String theatreblock) {
		this.theatreblock = theatreblock;
	}

	public String getMovieimage() {
		return movieimage;
	}

	public void setMovieimage(String movieimage) {
		this.movieimage = movieimage;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
