package com.talviren.ssczlib.entity;

/**
 * Answer of marking messages read; no fields are read.
 */
public class MarkMsgReadResponse {
}
