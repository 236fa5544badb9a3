/*
 * Holds the ordered list of parts that FileUpload.doUpload writes, plus a boundary string.
 * doUpload reads only the list and uses its own boundary.
 */
package com.sysavik.net;

import java.util.ArrayList;
import java.util.List;

public class MutilPartEntity {
    private static final String BOUNDARY = "---------7d4a6d158c9"; //数据分隔线
    private String boundary = BOUNDARY;
    /**
     * This is null after the no-argument constructor until addBody or setBodyList runs; doUpload
     * rejects a null or empty list.
     */
    private List<MutilPartBody> bodyList;
    public MutilPartEntity(){
    	boundary = BOUNDARY;
    }
    
    public MutilPartEntity(String boundary, List<MutilPartBody> bodyList) {
        this.boundary = boundary;
        this.bodyList = bodyList;
    }
    
    public MutilPartEntity(List<MutilPartBody> bodyList) {
    	boundary = BOUNDARY;
        this.bodyList = bodyList;
    }
    
    /**
     * Creates the list on first use, so parts keep the order they are added in.
     */
    public void addBody(MutilPartBody body){
    	if(bodyList==null)
    		bodyList = new ArrayList<MutilPartBody>();
    	bodyList.add(body);
    }
    
    public List<MutilPartBody> getBodyList() {
        return bodyList;
    }

    public void setBodyList(List<MutilPartBody> bodyList) {
        this.bodyList = bodyList;
    }

    public String getBoundary() {
        return boundary;
    }
    
    public void setBoundary(String boundary) {
        this.boundary = boundary;
    }
}
