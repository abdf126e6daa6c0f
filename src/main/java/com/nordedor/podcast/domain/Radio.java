/*
 * Empty Gson target; a radios list carries only its element count.
 */
package com.nordedor.podcast.domain;

public class Radio {
}
