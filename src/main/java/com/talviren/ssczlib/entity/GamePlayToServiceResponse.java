package com.talviren.ssczlib.entity;

/**
 * Answer of a placed bet; no fields are read.
 */
public class GamePlayToServiceResponse {
}
