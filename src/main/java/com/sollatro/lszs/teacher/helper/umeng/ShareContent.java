/*
 * Serializable holder for the title, icon, description and link of one share, so it can travel in
 * Intent extras or a Bundle.
 */
package com.sollatro.lszs.teacher.helper.umeng;

import java.io.Serializable;

public class ShareContent implements Serializable
{
    /**
     * The four text fields start as empty strings, so the getters return null only if a setter or
     * the four-argument constructor was given null.
     */
    public String shareTitle = "";
    public String shareIcon = "";
    public String shareDes = "";
    public String shareUrl = "";

    public boolean fake = false;

    public long id = 0;

    public ShareContent()
    {

    }


    /**
     * Stores the arguments exactly as given, with no null checks or trimming.
     */
    public ShareContent(String shareTitle, String shareIcon, String shareDes, String shareUrl)
    {
        this.shareTitle = shareTitle;
        this.shareIcon = shareIcon;
        this.shareDes = shareDes;
        this.shareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle)
    {
        this.shareTitle = shareTitle;
    }

    public void setShareIcon(String shareIcon)
    {
        this.shareIcon = shareIcon;
    }

    public void setShareDes(String shareDes)
    {
        this.shareDes = shareDes;
    }

    public void setShareUrl(String shareUrl)
    {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle()
    {
        return shareTitle;
    }

    public String getShareIcon()
    {
        return shareIcon;
    }

    public String getShareDes()
    {
        return shareDes;
    }

    public String getShareUrl()
    {
        return shareUrl;
    }
}
