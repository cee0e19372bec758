package com.talviren.ttzclib.module.gamek3.adapter.odds.enums

/**
 * How many numbers one group of a bet may hold: no limit, the SSC limit or the CQ-NC limit.
 */
enum class LimitType {
    NONE, SSC, CQ_NC
}
