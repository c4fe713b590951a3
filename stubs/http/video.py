# Videos: a video's detail (NativeVideoGeneralActivity) and the video lists by catalog
# (recommendations, home video column), from data/video.json.

_VIDEO_DATA = load('video.json')
VIDEOS = _VIDEO_DATA['videos']
# three videos for each channel of the 视频 tab that has none in the list
for _catalog, _name in _VIDEO_DATA['channels'].items():
    for _n in range(1, 4):
        _id = '%s%02d' % (_catalog, _n)
        VIDEOS.append({'id': _id, 'catalogid': _catalog, 'title': '%s：第%d期' % (_name, _n),
                       'url': 'https://video.news.example/a/%s.html' % _id,
                       'imagePath': 'https://video.news.example/img/%s.jpg' % _id,
                       'publishedTime': '2019-06-%02d 10:00:00' % (18 - _n), 'biandao': '王明', 'houqi': '李华',
                       'peiyin': '', 'content': '<p>%s第%d期。</p>' % (_name, _n), 'formats': 'mp4',
                       'urls': ['https://video.news.example/vod/%s_sd.mp4' % _id]})


@route('/news_app/App.getVideoDetail.action', '/news_app/App.getVideoDetail_english.action')
def video_detail(req):
    # an unknown id gets an empty object, which the screen shows as "no content"
    for v in VIDEOS:
        if v['id'] == req.param('id'):
            return reply({'video': v})
    return reply({})


@route('/news_app/App.getVideo.action', '/app/App.getVideo.action')
def video_list(req):
    # pageNum counts from 0 or 1 depending on the caller; both give the first page
    size = int(req.param('pageSize', '5') or 5)
    page = max(int(req.param('pageNum', '1') or 1), 1)
    videos = [v for v in VIDEOS if v['catalogid'] == req.param('catalogid')]
    return reply({'video': videos[(page - 1) * size:page * size]})
