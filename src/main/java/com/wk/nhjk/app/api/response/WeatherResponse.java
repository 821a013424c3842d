/*
 * Read-only weather snapshot; temperature stays text, while weatherType is an int code.
 */
package com.wk.nhjk.app.api.response;

/**
 * 天气：描述、温度及天气类型（对应天气图标）
 */
public class WeatherResponse {

    private String weather;
    private String temperature;
    private int weatherType;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getWeatherType() {
        return weatherType;
    }
}
