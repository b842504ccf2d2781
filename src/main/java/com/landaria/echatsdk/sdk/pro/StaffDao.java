package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.datalib.entity.Staff;

import java.util.List;

/**
 * Data access for the staffs table (implemented by StaffDaoImpl).
 */
public interface StaffDao {
    long insertStaff(Staff staff);

    void insertStaffs(List<Staff> staff);

    int deleteStaffs(List<Staff> staff);

    void clearStaffs();

    List<Staff> getStaffsByCompanyId(Long companyId);

    Staff getLatestStaff(Long companyId, String staffId);
}
