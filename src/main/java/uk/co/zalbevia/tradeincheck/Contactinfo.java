/*
 * Declares an empty public class with no fields or methods.
 */
package uk.co.zalbevia.tradeincheck;

public class Contactinfo {



}
