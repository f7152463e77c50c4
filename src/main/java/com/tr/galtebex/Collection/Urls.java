/*
 * Holds the endpoint addresses the app's screens read for the movie list, theatre list, theatre
 * description and notification cancellation. These are public, non-final statics, so any code can
 * reassign them. The now-showing address ends in a slash, unlike the others.
 */
package com.tr.galtebex.Collection;

public class Urls {
	
	public static String MOVIE_URL= "http://www.movies.example/galtebex/public/v1/get-movie-list";
	public static String SENDMOVIE_REQUEST_URL ="http://www.movies.example/galtebex/public/v1/get-theatre-list";
	public static String URL_NOW_SHOWING ="http://www.movies.example/galtebex/public/v1/get-theatre-description/";
	public static String URL_MOVIEIMAGE_IP ="";
	public static String URL_CANCEL_NOTIFICATION ="http://www.movies.example/galtebex/public/v1/api/cancel-notification";

}
