package com.lannobex.in;

import java.util.Arrays;
import java.util.List;

/**
 * File types the slide gallery shows.
 */
public class AppConstant {

	public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png", "bmp");
}
