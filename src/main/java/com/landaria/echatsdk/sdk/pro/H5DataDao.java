package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.datalib.entity.H5Data;

/**
 * Data access for the h5_data table (implemented by H5DataDaoImpl).
 */
public interface H5DataDao {
    int delete(H5Data data);

    Long insert(H5Data data);

    int deleteAll();

    H5Data findByVisitorAndCompany(String visitor, Long company);
}
