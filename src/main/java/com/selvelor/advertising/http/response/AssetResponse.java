package com.selvelor.advertising.http.response;

import com.selvelor.advertising.http.response.enums.Format;
import com.selvelor.advertising.http.response.enums.Type;

import java.io.Serializable;

/**
 * Asset part of an ad response. The confirm-click fields stay null when the response's
 * confirm_click value is JSON null.
 */
public class AssetResponse implements Serializable {

    private Type type;
    private Format format;
    private String network;
    private int id;
    private String html;
    private int timeCloseButton;
    private double timeBeforeClosed;
    private String redirectionUrl;
    private String url;
    private int isMraidCompliant;
    private String comfirmClickString;
    private String comfirmClickOk;
    private String comfirmClickCancel;

    /**
     * Leaves every field at its default: null references, 0 for the ints and 0.0 for the double.
     */
    public AssetResponse() {

    }

    /**
     * The MRAID flag arrives as text and is stored as an int, so this constructor throws whenever
     * setMraidCompliant would.
     */
    public AssetResponse(Type type, Format format, String network,
            int id, String html, int timeCloseButton,
            double timeBeforeClosed, String redirectionUrl,
            String url, String isMraidCompliant, String comfirmClickString, String comfirmClickOk, String comfirmClickCancel) {
        this.setType(type);
        this.setFormat(format);
        this.setNetwork(network);
        this.setId(id);
        this.setHtml(html);
        this.setTimeCloseButton(timeCloseButton);
        this.setTimeBeforeClosed(timeBeforeClosed);
        this.setRedirectionUrl(redirectionUrl);
        this.setUrl(url);
        this.setMraidCompliant(isMraidCompliant);
        this.setConfirmClickString(comfirmClickString);
        this.setConfirmClickOk(comfirmClickOk);
        this.setConfirmClickCancel(comfirmClickCancel);
    }

    /**
     * Returns null when the response carried confirm_click as JSON null.
     */
    public String getConfirmClickString() {
        return comfirmClickString;
    }

    public void setConfirmClickString(String comfirmClickString) {
        this.comfirmClickString = comfirmClickString;
    }

    public String getConfirmClickOk() {
        return comfirmClickOk;
    }

    public void setConfirmClickOk(String ConfirmClickOk) {
        this.comfirmClickOk = ConfirmClickOk;
    }

    /**
     * Returns the cancel label. It is null under the same condition as the other two confirm-click
     * fields.
     */
    public String getConfirmClickCancel() {
        return comfirmClickCancel;
    }

    public void setConfirmClickCancel(String comfirmClickCancel) {
        this.comfirmClickCancel = comfirmClickCancel;
    }

    /**
     * @return the type
     */
    public Type getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(Type type) {
        this.type = type;
    }

    /**
     * @return the format
     */
    public Format getFormat() {
        return format;
    }

    /**
     * @param format
     *            the format to set
     */
    public void setFormat(Format format) {
        this.format = format;
    }

    /**
     * @return the network
     */
    public String getNetwork() {
        return network;
    }

    /**
     * @param network
     *            the network to set
     */
    public void setNetwork(String network) {
        this.network = network;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the html
     */
    public String getHtml() {
        return html;
    }

    /**
     * @param html
     *            the html to set
     */
    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * @return the timeCloseButton
     */
    public int getTimeCloseButton() {
        return timeCloseButton;
    }

    /**
     * @param timeCloseButton
     *            the timeCloseButton to set
     */
    public void setTimeCloseButton(int timeCloseButton) {
        this.timeCloseButton = timeCloseButton;
    }

    /**
     * @return the timeBeforeClosed
     */
    public double getTimeBeforeClosed() {
        return timeBeforeClosed;
    }

    /**
     * @param timeBeforeClosed
     *            the timeBeforeClosed to set
     */
    public void setTimeBeforeClosed(double timeBeforeClosed) {
        this.timeBeforeClosed = timeBeforeClosed;
    }

    /**
     * @return the redirectionUrl
     */
    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    /**
     * @param redirectionUrl
     *            the redirectionUrl to set
     */
    public void setRedirectionUrl(String redirectionUrl) {
        this.redirectionUrl = redirectionUrl;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url
     *            the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the isMraidCompliant
     */
    public int getMraidCompliant() {
        return isMraidCompliant;
    }

    /**
     * @param isMraidCompliant
     *            the isMraidCompliant to set
     */
    public void setMraidCompliant(String isMraidCompliant) {
        // The text must be a decimal integer such as "1". Anything else, an empty string included,
        // makes Integer.parseInt throw NumberFormatException.
        this.isMraidCompliant = Integer.parseInt(isMraidCompliant);
    }

}
