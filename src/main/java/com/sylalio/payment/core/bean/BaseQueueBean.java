/*
 * Holds, as plain strings with getters and setters, the fields that queue messages have in common.
 * These cover identity, the class, method and parameter-type names recorded for the message, the
 * queue it belongs to, and the object it concerns. Nothing here checks or links the fields;
 * whoever builds the message fills them in.
 */
package com.sylalio.payment.core.bean;

/**
 * 队列消息的公共部分：队列ID、出错时重放所需的类名、方法名和参数类型，以及消息所属的对象
 */
public class BaseQueueBean {

    /**
     * Queue record id, held as a string.
     */
    private String queId;
    /**
     * Class, method and parameter-type names are stored as text, so any later lookup must resolve
     * them by name.
     */
    private String className;
    private String methodName;
    /**
     * Parameter type names packed into one string; its format is set by the writing code.
     */
    private String pattamTypes;
    private String queueName;
    private String queueObjType;
    /**
     * Object type and id are both strings, whatever the id's type in its own table.
     */
    private String queueObjId;

    public String getQueId() {
        return queId;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getPattamTypes() {
        return pattamTypes;
    }

    public void setPattamTypes(String pattamTypes) {
        this.pattamTypes = pattamTypes;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public String getQueueObjType() {
        return queueObjType;
    }

    public void setQueueObjType(String queueObjType) {
        this.queueObjType = queueObjType;
    }

    public String getQueueObjId() {
        return queueObjId;
    }

    public void setQueueObjId(String queueObjId) {
        this.queueObjId = queueObjId;
    }
}
