package com.cyvevo.adsdk.search.entity;

/**
 * The stored H5 game reply (saved under "key_ads_h5game_data"), read with Gson: {"data": {...}}.
 */
public class GameBase {
    public GameBean data;
}
