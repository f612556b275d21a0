/*
 * JPA entity for the art_log_alarm table that holds one alarm definition: its id, context,
 * severity, message, diagnosis, solution, layer, action, status and exception class. Bean
 * validation annotations limit the text lengths and the severity range, and Jackson property names
 * map JSON fields onto the columns. The row key alarmPkId comes from the generator named
 * UUIDGenerator, and getPrimaryKey and hashCode both use it, while toJSON writes a subset of the
 * fields to a JSON string.
 */
package com.selnovel.alarm.entities;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Table(name = "art_log_alarm")
@Entity
public class ArtLogAlarm implements Serializable {




    /**
     * Business alarm identifier, 1 to 20 characters when validated; unlike the other columns it
     * has no JsonProperty annotation.
     */
    @Column(name = "alarm_id")
    @NotNull
    @Size(min = 1, max = 20)
    private String alarmId;

    @Column(name = "alarm_context")
    @JsonProperty("alarmContext")
    @NotNull
    private int alarmContext;

    /**
     * Validation keeps severity between 0 and 10 inclusive; as an Integer it can hold null, which
     * the NotNull check rejects.
     */
    @Column(name = "severity")
    @JsonProperty("severity")
    @NotNull
    @Min(0)
    @Max(10)
    private Integer severity;

    @Column(name = "connector_order")
    @JsonProperty("connectorOrder")
    @NotNull
    @Size(min = 1, max = 50)
    private String connectorOrder;

    @Column(name = "message")
    @JsonProperty("message")
    @NotNull
    @Size(min = 1, max = 1000)
    private String message;

    @Column(name = "diagnose")
    @JsonProperty("diagnose")
    @NotNull
    @Size(min = 1, max = 500)
    private String diagnose;

    @Column(name = "solution")
    @JsonProperty("solution")
    @NotNull
    @Size(min = 1, max = 500)
    private String solution;

    /**
     * The JSON name is app_layer in snake case, while the other properties use camel case names.
     */
    @Column(name = "app_layer")
    @JsonProperty("app_layer")
    @NotNull
    private byte appLayer;

    @Column(name = "status")
    @JsonProperty("status")
    @NotNull
    private int status;

    @Column(name = "event_action")
    @JsonProperty("eventAction")
    @NotNull
    private byte eventAction;

    @Column(name = "exception_class")
    @JsonProperty("exceptionClass")
    @NotNull
    private String exceptionClass;

    /**
     * Transient Primary key
     *
     */
    @Transient
    private String primaryKey;
    /**
     * Database key, filled in by the generator named UUIDGenerator when the entity is persisted;
     * it is null before that.
     */
    @Id
    @Column(name = "alarmPkId")
    @GeneratedValue(generator = "UUIDGenerator")
    @JsonProperty("alarmPkId")
    private String alarmPkId;

    public String getAlarmId() {
        return alarmId;
    }

    /**
     * A null argument is ignored, so a partial update cannot clear a stored value; the severity,
     * connector order, message, diagnose and solution setters use the same guard, and the
     * remaining setters do not.
     */
    public void setAlarmId(String _alarmId) {
        if (_alarmId != null) {
            this.alarmId = _alarmId;
        }
    }

    public Integer getSeverity() {
        return severity;
    }

    public void setSeverity(Integer _severity) {
        if (_severity != null) {
            this.severity = _severity;
        }
    }

    public String getConnectorOrder() {
        return connectorOrder;

    }

    public void setConnectorOrder(String _connectorOrder) {
        if (_connectorOrder != null) {
            this.connectorOrder = _connectorOrder;
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String _message) {
        if (_message != null) {
            this.message = _message;
        }
    }

    public String getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(String _diagnose) {
        if (_diagnose != null) {
            this.diagnose = _diagnose;
        }
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String _solution) {
        if (_solution != null) {
            this.solution = _solution;
        }
    }

    /**
     * Returns alarmPkId, not the transient primaryKey field; setPrimaryKey writes that field, but
     * no getter here reads it.
     */
    public String getPrimaryKey() {
        return alarmPkId;
    }

    public void setPrimaryKey(String _primaryKey) {
        this.primaryKey = _primaryKey;
    }

    /**
     * Returns the same value as getPrimaryKey and getAlarmPkId.
     */
    public String _getPrimarykey() {
        return alarmPkId;
    }

    public String getAlarmPkId() {
        return alarmPkId;
    }

    public void setAlarmPkId(String _alarmPkId) {
        this.alarmPkId = _alarmPkId;
    }

    public byte getAppLayer() {
        return appLayer;
    }

    public void setAppLayer(byte appLayer) {
        this.appLayer = appLayer;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public byte getEventAction() {
        return eventAction;
    }

    public void setEventAction(byte eventAction) {
        this.eventAction = eventAction;
    }

    public String getExceptionClass() {
        return exceptionClass;
    }

    public void setExceptionClass(String exceptionClass) {
        this.exceptionClass = exceptionClass;
    }

    public String getPrimaryDisplay() {

        StringBuilder sb = new StringBuilder();
        sb.append("");

        return sb.toString();
    }

    /**
     * Delegates to getPrimaryDisplay, so both return the same text.
     */
    public String toString() {
        return getPrimaryDisplay();
    }

    /**
     * Hashes on the generated key once it is set and falls back to Object's identity hash before
     * that, so an instance's hash changes when alarmPkId is assigned.
     */
    public int hashCode() {
        if (alarmPkId == null) {
            return super.hashCode();
        } else {
            return alarmPkId.hashCode();
        }
    }



    /**
     * Builds a JSON string from nine fields and leaves out alarmContext, appLayer and alarmPkId.
     * If a put throws JSONException, the exception is printed and the object built so far is still
     * returned as a string.
     */
    public String toJSON() {

        JSONObject jsonObj = new JSONObject();
        try {

            jsonObj.put("alarmId", alarmId);
            jsonObj.put("severity", severity);
            jsonObj.put("connectorOrder", connectorOrder);
            jsonObj.put("message", message);
            jsonObj.put("diagnose", diagnose);
            jsonObj.put("solution", solution);
            jsonObj.put("eventAction", eventAction);
            jsonObj.put("status", status);
            jsonObj.put("exceptionClass", exceptionClass);

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return jsonObj.toString();
    }


    public int getAlarmContext() {
        return alarmContext;
    }

    public void setAlarmContext(int alarmContext) {
        this.alarmContext = alarmContext;
    }

}
