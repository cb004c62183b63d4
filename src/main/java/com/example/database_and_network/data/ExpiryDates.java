/*
 * Mutable holder for a start, renew and end date, each readable and replaceable on its own. No
 * order between the three is enforced.
 */
package com.example.database_and_network.data;

import java.util.Date;

public class ExpiryDates {
    private Date endDate;
    private Date renewDate;
    private Date startDate;

    /**
     * The parameters come as end, renew, start, which is the reverse of the getter order, so
     * callers pass endDate first.
     */
    public ExpiryDates(Date endDate, Date renewDate, Date startDate) {
        this.endDate = endDate;
        this.renewDate = renewDate;
        this.startDate = startDate;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public Date getRenewDate() {
        return this.renewDate;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public void setEndDate(Date date) {
        this.endDate = date;
    }

    public void setRenewDate(Date date) {
        this.renewDate = date;
    }

    public void setStartDate(Date date) {
        this.startDate = date;
    }
}
