package com.synovo.fitter.bean;

import java.util.List;

/**
 * Whether a worker may set or change an order's appointment, and the reasons offered for a change.
 */
public class AppointmentStateBean {
    private boolean addReservationTime;
    private boolean appointment;
    private boolean lvmiIsUpdateReservation;
    private String message;
    private List<YunMiFaultType> changeAppointmentReason;

    public boolean isAddReservationTime() {
        return addReservationTime;
    }

    public boolean isAppointment() {
        return appointment;
    }

    public boolean isLvmiIsUpdateReservation() {
        return lvmiIsUpdateReservation;
    }

    public String getMessage() {
        return message;
    }

    public List<YunMiFaultType> getChangeAppointmentReason() {
        return changeAppointmentReason;
    }
}
