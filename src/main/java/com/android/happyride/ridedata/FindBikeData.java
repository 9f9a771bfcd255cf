/*
 * Holds one bike for the discovery page: id, brand, series and model behind getters and setters,
 * and a price written only through its setter. The image address is a public field that callers
 * read directly.
 */
package com.android.happyride.ridedata;

/**
 * 发现页面单车数据对象
 */
public class FindBikeData {
	private int bikeId;
	private String brand;
	private String series;
	private String model;
	private int price;
	public String imageBikeUrl;

	public int getBikeId() {
		return bikeId;
	}

	public void setBikeId(int bikeId) {
		this.bikeId = bikeId;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setImageBikeUrl(String imageBikeUrl) {
		this.imageBikeUrl = imageBikeUrl;
	}
}
