/*
 * Answers the query for locally saved video records. getAllVideoModel returns a new, empty,
 * mutable list on every call, so callers can iterate it or add to it without a null check.
 */
package com.mirinor.service;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local records. Video drafts are saved by the video recorder, which this build lacks,
 * so there are none.
 */
public class DBService {

    public static List<Object> getAllVideoModel() {
        return new ArrayList<>();
    }
}
