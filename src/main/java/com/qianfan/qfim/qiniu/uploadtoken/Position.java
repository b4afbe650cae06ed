/*
 * Lists the places an upload can belong to; FORUM is the only one.
 */
package com.qianfan.qfim.qiniu.uploadtoken;

/**
 * Where an upload or a picked file belongs.
 */
public enum Position {
    FORUM
}
