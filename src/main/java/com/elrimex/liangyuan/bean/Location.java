/*
 * Three-level area tree for a picker: a Location holds a list of Citys, and each Citys holds a
 * list of District. Every level returns its area string as the picker text.
 */
package com.elrimex.liangyuan.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class Location implements IPickerViewData
{
	public int id;
	public String area;
	public List<Citys> citys;

	@Override
	public String getPickerViewText() {
		return area;
	}

	public static class Citys implements IPickerViewData{
		public int id;
		public String area;
		/**
		 * Shares the name citys with the outer list but holds District entries, and it is null
		 * until assigned.
		 */
		public List<District> citys;

		@Override
		public String getPickerViewText() {
			return area;
		}

		public static class District implements IPickerViewData {
			public int id;
			public String area;

			@Override
			public String getPickerViewText() {
				return area;
			}

			public District() {
				super();
			}

			public District(int id, String area) {
				super();
				this.id = id;
				this.area = area;
			}

		}
	}
}
