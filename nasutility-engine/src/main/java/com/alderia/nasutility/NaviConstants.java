package com.alderia.nasutility;

/**
 * Constants shared with navi_ConnEngine. The engine uses none of them yet.
 */
public interface NaviConstants {
}
