package com.talviren.stubserver

/**
 * Test set-up on the stand-in server's state: a bet of an already drawn period (a real one waits a
 * whole period to be drawn), which the server settles, paying the rebate, at the user's next request.
 */
object SsczTestBets {
    fun settledBet(username: String, money: Double) {
        val users = SsczRoutes::class.java.getDeclaredField("USERS").apply { isAccessible = true }.get(null) as Map<*, *>
        synchronized(users) {
            val u = users[username] as SsczRoutes.User
            val b = SsczRoutes.Bet()
            b.game = "cqssc"; b.gameName = "重庆时时彩"; b.period = "20200101001"; b.code = "zh_da"; b.title = "总和 大"
            b.rt = "2020-01-01 00:05:00"; b.money = money; b.odds = 1.98
            u.balance -= money
            u.bets.add(b)
        }
    }
}
