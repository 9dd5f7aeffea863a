/*
 * Holds the chosen server environment in a volatile in-memory field and also saves its ordinal
 * under one preferences key.
 */
package com.garrenex.android.framework.utils

import com.garrenex.android.framework.repo.local.Preferences

enum class AppConnection(val text: String) {
    TEST("测试环境"), PROD("正式环境");

    companion object {
        @Volatile
        private var connectionEnv: AppConnection? = null

        @JvmStatic
        fun parse(index: Int): AppConnection {
            // The index is an ordinal: 0 gives TEST and 1 gives PROD. Any other value throws
            // ArrayIndexOutOfBoundsException.
            return values()[index]
        }

        @JvmStatic
        fun checkInit(): Boolean {
            // A stored -1 means no choice was ever saved. In that case it returns false and leaves
            // the field unset.
            val index = Preferences.getSharedPreferences().getInt("APP_CONNECTION_ENV", -1)
            return if (index != -1) {
                connectionEnv = parse(index)
                true
            } else
                false
        }

        @JvmStatic
        fun setAppConnection(env: AppConnection) {
            connectionEnv = env
            Preferences.getSharedPreferences().edit()
                    .putInt("APP_CONNECTION_ENV", env.ordinal)
                    .apply()
        }

        @JvmStatic
        fun getAppConnection(): AppConnection {
            var connection = connectionEnv
            if (connection == null) {
                // With nothing saved, the default index 1 yields PROD.
                connection = parse(Preferences.getSharedPreferences().getInt("APP_CONNECTION_ENV", 1))
                this.connectionEnv = connection
            }
            return connection
        }

        @JvmStatic
        fun clearConnection() {
            // Only the stored key is removed. connectionEnv keeps its value, so getAppConnection
            // still returns it in this process.
            Preferences.getSharedPreferences().edit().remove("APP_CONNECTION_ENV").commit()
        }
    }
}
