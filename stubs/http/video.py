# Videos: a video's detail (NativeVideoGeneralActivity) and the video lists by catalog
# (recommendations, home video column), from data/video.json.

VIDEOS = load('video.json')['videos']


@route('/news_app/App.getVideoDetail.action', '/news_app/App.getVideoDetail_english.action')
def video_detail(req):
    # an unknown id gets an empty object, which the screen shows as "no content"
    for v in VIDEOS:
        if v['id'] == req.param('id'):
            return reply({'video': v})
    return reply({})


@route('/news_app/App.getVideo.action')
def video_list(req):
    # pageNum counts from 0 or 1 depending on the caller; both give the first page
    size = int(req.param('pageSize', '5') or 5)
    page = max(int(req.param('pageNum', '1') or 1), 1)
    videos = [v for v in VIDEOS if v['catalogid'] == req.param('catalogid')]
    return reply({'video': videos[(page - 1) * size:page * size]})
