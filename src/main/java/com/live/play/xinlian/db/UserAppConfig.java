package com.live.play.xinlian.db;

/**
 * Marks the stores of app-wide settings that do not belong to one user.
 */
public interface UserAppConfig {
}
