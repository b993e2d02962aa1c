package com.branelor.db

import androidx.room.RoomDatabase

/** The app's main Room database: the list, chat and notifications tables. */
abstract class BlackHatDb : RoomDatabase() {
    abstract fun listDao(): Any

    abstract fun chatDao(): Any

    abstract fun notificationsDao(): Any
}
