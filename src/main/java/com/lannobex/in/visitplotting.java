package com.lannobex.in;

/**
 * The visit map that the report screens open with both positions committed in the
 * "dcreplatlong" preferences (doclat, doclong, replat, replong): MapsActivity reads exactly
 * those values and draws them.
 */
public class visitplotting extends MapsActivity {
}
