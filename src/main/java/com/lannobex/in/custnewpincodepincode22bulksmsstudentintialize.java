package com.lannobex.in;

/**
 * Row type of the "results" lists that the calendar and tour plan screens create; no member of
 * it is read or written, so it declares none.
 */
public class custnewpincodepincode22bulksmsstudentintialize {
}
